import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/*Objects of this class open a dialog that allows a user to view the cars of a loaded owner*/
public class DialogViewOwnerCars extends JDialog{

	public DialogViewOwnerCars(JFrame parent, Owner owner)
	{
		super(parent, true);
		setTitle("Cars of " + owner.getName());
		setSize(400, 400);
		setLayout(new BorderLayout());
		setLocationRelativeTo(null);
		
		/*Table of cars*/
		JTable carsTable = new JTable(new DefaultTableModel(new String[]{"Name", "Type", "Year Registered", "Registration #"}, 0));
		add(BorderLayout.CENTER, new JScrollPane(carsTable));
		
		/*Adds the cars of the loaded owner into this table*/
		Car[] cars = owner.getCars();
		for(int i=0; i<cars.length; i++)
		{
			Car car = cars[i];
			((DefaultTableModel)carsTable.getModel()).addRow(new String[] {car.getName(), car.getType(), car.getYearRegistered(), car.getRegistrationNumber()});
		}
	}
}
